/* Stand-in for the remote-service SDK request OrderReturnQueryReturnListRequest (not served): lists returns from the data file. */
package ody.soa.oms.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import ody.soa.oms.response.OrderReturnQueryReturnListResponse;
import java.util.List;

/**
 * 查售后单（数据文件集合 returns，按 orderCode、returnStatus 选）
 */
public class OrderReturnQueryReturnListRequest extends SoaSdkRequest<OrderReturnQueryReturnListRequest, List<OrderReturnQueryReturnListResponse>> {

    /** 订单编码 */
    private List<String> orderCode;
    /** 售后单状态 */
    private Integer returnStatus;

    @Override
    protected List<OrderReturnQueryReturnListResponse> answer(SoaDataFile data) {
        return SoaDataFile.toList(data.select("returns", "orderCode", orderCode, "returnStatus", returnStatus),
                OrderReturnQueryReturnListResponse.class);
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
