/* Stand-in for the remote-service SDK request OrderReturnQueryReturnItemVOListRequest (not served): lists return items from the data file. */
package ody.soa.oms.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import ody.soa.oms.response.OrderReturnQueryReturnItemVOListResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * 查售后单的商品行（数据文件集合 returns 中相符售后单的 items）
 */
public class OrderReturnQueryReturnItemVOListRequest extends SoaSdkRequest<OrderReturnQueryReturnItemVOListRequest, List<OrderReturnQueryReturnItemVOListResponse>> {

    /** 售后单号 */
    private String returnCode;
    /** 订单编码 */
    private List<String> orderCode;
    /** 售后单状态 */
    private Integer returnStatus;

    @Override
    protected List<OrderReturnQueryReturnItemVOListResponse> answer(SoaDataFile data) {
        List<OrderReturnQueryReturnItemVOListResponse> list = new ArrayList<>();
        for (JSONObject ret : data.select("returns", "returnCode", returnCode, "orderCode", orderCode,
                "returnStatus", returnStatus)) {
            JSONArray items = ret.getJSONArray("items");
            for (int i = 0; items != null && i < items.size(); i++) {
                OrderReturnQueryReturnItemVOListResponse item = SoaDataFile.to(items.getJSONObject(i),
                        OrderReturnQueryReturnItemVOListResponse.class);
                if (item.getOrderCode() == null) {
                    item.setOrderCode(ret.getString("orderCode"));
                }
                list.add(item);
            }
        }
        return list;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<String> getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(List<String> orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }
}
