/* Stand-in for the remote-service SDK request OrderQueryGetOrderRequest (not served): finds an order in the data file. */
package ody.soa.oms.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import ody.soa.SoaSdkRequest;
import ody.soa.oms.response.OrderQueryGetOrderResponse;
import ody.soa.standin.SoaDataFile;

/**
 * 查订单详情（数据文件集合 orders：orderCode 等于主单号或其 orders 中任一子单号）；
 * 查不到时答无订单的空结果。flag 只说明要哪些内容，替身总是答整条记录
 */
public class OrderQueryGetOrderRequest extends SoaSdkRequest<OrderQueryGetOrderRequest, OrderQueryGetOrderResponse> {

    /** 订单编码 */
    private String orderCode;
    /** 接口工作方式，如 tph */
    private String flag;

    @Override
    protected OrderQueryGetOrderResponse answer(SoaDataFile data) {
        for (JSONObject order : data.collection("orders")) {
            if (orderCode == null || hasOrderCode(order, orderCode)) {
                return SoaDataFile.to(order, OrderQueryGetOrderResponse.class);
            }
        }
        return new OrderQueryGetOrderResponse();
    }

    private static boolean hasOrderCode(JSONObject order, String code) {
        if (code.equals(order.getString("orderCode"))) {
            return true;
        }
        JSONArray sos = order.getJSONArray("orders");
        for (int i = 0; sos != null && i < sos.size(); i++) {
            if (code.equals(sos.getJSONObject(i).getString("orderCode"))) {
                return true;
            }
        }
        return false;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
