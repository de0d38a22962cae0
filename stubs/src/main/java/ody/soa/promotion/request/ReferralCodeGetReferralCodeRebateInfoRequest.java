/* Stand-in for the remote-service SDK request ReferralCodeGetReferralCodeRebateInfoRequest (not served): finds a referral-code rebate in the data file. */
package ody.soa.promotion.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import com.alibaba.fastjson.JSONObject;
import ody.soa.promotion.response.ReferralCodeGetReferralCodeRebateInfoResponse;
import java.util.List;

/**
 * 查订单使用推荐码的返利信息（数据文件集合 referralRebates，按 orderCode、referralCode、userId 选）；无记录时为 null
 */
public class ReferralCodeGetReferralCodeRebateInfoRequest extends SoaSdkRequest<ReferralCodeGetReferralCodeRebateInfoRequest, ReferralCodeGetReferralCodeRebateInfoResponse> {

    /** 订单号 */
    private String orderCode;
    /** 推荐码 */
    private String referralCode;
    /** 下单用户 id */
    private Long userId;

    @Override
    protected ReferralCodeGetReferralCodeRebateInfoResponse answer(SoaDataFile data) {
        List<JSONObject> rows = data.select("referralRebates", "orderCode", orderCode, "referralCode", referralCode,
                "userId", userId);
        return rows.isEmpty() ? null : SoaDataFile.to(rows.get(0), ReferralCodeGetReferralCodeRebateInfoResponse.class);
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
