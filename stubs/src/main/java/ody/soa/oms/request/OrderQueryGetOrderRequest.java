/* Stand-in for the remote-service SDK request OrderQueryGetOrderRequest (not served): finds an order in the data file. */
package ody.soa.oms.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import ody.soa.SoaSdkRequest;
import ody.soa.oms.response.OrderQueryGetOrderResponse;
import ody.soa.standin.SoaDataFile;

/**
 * 查订单详情（数据文件集合 orders：orderCode 等于主单号或其 orders 中任一子单号；给出 userId、merchantId、storeId 时也须相符）；
 * 查不到时答无订单的空结果。flag 只说明要哪些内容，替身总是答整条记录
 */
public class OrderQueryGetOrderRequest extends SoaSdkRequest<OrderQueryGetOrderRequest, OrderQueryGetOrderResponse> {

    /** 下单用户 id */
    private Long userId;
    /** 商家 id */
    private Long merchantId;
    /** 店铺 id */
    private Long storeId;
    /** 删除状态 */
    private Integer deleteStatus;
    /** 订单编码 */
    private String orderCode;
    /** 是否查询辅料 */
    private Integer needIngredient;
    /** 接口工作方式，如 tph */
    private String flag;

    @Override
    protected OrderQueryGetOrderResponse answer(SoaDataFile data) {
        for (JSONObject order : data.select("orders", "userId", userId, "merchantId", merchantId, "storeId", storeId)) {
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getNeedIngredient() {
        return needIngredient;
    }

    public void setNeedIngredient(Integer needIngredient) {
        this.needIngredient = needIngredient;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
