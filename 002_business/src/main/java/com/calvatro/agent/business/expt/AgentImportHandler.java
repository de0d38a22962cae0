/*
 * Imports agents from spreadsheet rows for the "agentImport" type. The mobiles from all rows are
 * resolved to users with a single remote call. Each row is then validated in order, built into an
 * agent of type AGENT_TYPE_8 with passed audit status, and saved on its own. Rows that fail
 * validation or saving become ExcelMsg entries carrying their row number, and the returned list
 * holds only these errors. After saving, each agent whose audit status is passed is sent an
 * in-site message.
 */
package com.calvatro.agent.business.expt;

import com.google.common.collect.Sets;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.soa.model.user.UserInDTO;
import com.calvatro.agent.business.soa.model.user.UserOutDTO;
import com.calvatro.agent.business.soa.rpc.SocialRpcService;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.AgentMapper;
import com.calvatro.agent.model.dto.AgentDTO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.ouser.request.UserGetUserInfoListByUserAPIRequest;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgentImportHandler implements IAsyncDataImportHandler<DataImportItem> {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private AgentMapper agentMapper;
    @Resource
    private AgentService agentService;
    @Autowired
    private SocialRpcService socialRpcService;
    @Resource
    private IAsyncDataImportAware<DataImportItem> dataImportAware;

    @Override
    public List<ExcelMsg> importData(List<DataImportItem> list, DataImportParam param) throws Exception {

        List<ExcelMsg> errorMsgList = new ArrayList<>();

        if (CollectionUtils.isEmpty(list)) {
            return errorMsgList;
        }
        // Blank and repeated mobiles are collected too; they are rejected per row later, in
        // checkInfo.
        List<String> mobiles = list.stream().map(x -> x.getString("userMobile")).collect(Collectors.toList());
        List<UserOutDTO> userList = DeepCopier.copy(SoaSdk.invoke(new UserGetUserInfoListByUserAPIRequest().copyFrom(UserInDTO.ofMobiles(mobiles))), UserOutDTO.class);
        // When two users share a mobile, the merge function keeps the first one returned.
        Map<String, UserOutDTO> userMap = userList.stream().collect(Collectors.toMap(UserOutDTO::getMobile, Function.identity(), (a, b) -> a));
        // This set is shared across every row through checkInfo and records only rows that passed
        // all earlier checks. As a result, the first occurrence of a mobile is imported and each
        // later one is reported as a duplicate.
        Set<String> mobileSet = Sets.newHashSet();
        for (DataImportItem item : list) {
            UserOutDTO userOutDTO = userMap.get(item.getString("userMobile"));
            ExcelMsg checkInfo = checkInfo(item, userOutDTO, mobileSet);
            if (checkInfo != null) {
                errorMsgList.add(checkInfo);
                continue;
            }

            AgentDTO aitem = new AgentDTO();
            aitem.setUserMobile(item.getString("userMobile"));
            // checkInfo has already limited the status to "启用" or "禁用", so this maps enabled to
            // INT_BOOL_YES and disabled to INT_BOOL_NO.
            aitem.setIsEnabled(Objects.equals("启用", item.getString("enabledStr")) ?
                    SysConstant.INT_BOOL_YES :
                    SysConstant.INT_BOOL_NO);

            // userOutDTO cannot be null here, because checkInfo rejects rows whose mobile matched
            // no user.
            aitem.setUserId(userOutDTO.getId());
            aitem.setType(AgentConstant.AGENT_TYPE_8);
            aitem.setAuditStatus(AgentConstant.AGENT_AUDIT_STATUS_PASSED);
            aitem.setTotalInviteCount(0);
            // Each row is saved in its own list and call, so a failure affects only that row while
            // rows already saved stay saved.
            ArrayList<AgentDTO> addList = new ArrayList<>();
            addList.add(aitem);
            try {
                addInfoWithTx(addList);
            } catch (Exception e) {
                logger.error("添加分销员时发生错误！", e);
                // The exception message becomes the row's error text, and the loop moves on to the
                // next row.
                errorMsgList.add(new ExcelMsg(item.getRow(), e.getMessage()));
            }
        }

        return errorMsgList;
    }

    /**
     * Checks run in a fixed order: blank mobile, then status text, then whether the user exists,
     * then a repeated mobile. The first failure is returned. When the row is valid, the mobile is
     * recorded and null is returned.
     */
    private ExcelMsg checkInfo(DataImportItem item, UserOutDTO userOutDTO, Set<String> mobileSet) {
        if(item == null || StringUtils.isBlank(item.getString("userMobile"))){
            // A null item yields a message with a null row.
            return new ExcelMsg(item == null ? null : item.getRow(), "手机号不能为空");
        }
        if (!Objects.equals("启用", item.getString("enabledStr")) && !Objects.equals("禁用", item.getString("enabledStr"))) {
            return new ExcelMsg(item.getRow(), "状态填写错误，不能为空只允许填写启用或禁用");
        }
        if (userOutDTO == null) {
            return new ExcelMsg(item.getRow(), "用户不存在");
        }
        if (mobileSet.contains(item.getString("userMobile"))) {
            return new ExcelMsg(item.getRow(), "用户手机号码重复");
        }

        mobileSet.add(item.getString("userMobile"));
        return null;
    }


    /**
     * Any exception from saving or from the message calls propagates to importData, which records
     * it against the row.
     */
    private void addInfoWithTx(ArrayList<AgentDTO> addList) throws Exception {
        List<AgentDTO> newList = agentService.addAllWithTx(addList);

        // Only agents whose audit status is passed in the saved result are notified, going by the
        // status returned from addAllWithTx.
        List<Long> passedIds = newList.stream().filter(it -> AgentConstant.AGENT_AUDIT_STATUS_PASSED.equals(it.getAuditStatus())).map(AgentDTO::getUserId).collect(Collectors.toList());
        for (Long userId : passedIds) {
            socialRpcService.sendInnerSiteNewOneMessage(userId);
        }
    }


    @Override
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public String getImportType() {
        return "agentImport";
    }
}
