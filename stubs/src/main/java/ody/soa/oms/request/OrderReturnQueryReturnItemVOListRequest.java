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
 * 查售后单的商品行（数据文件集合 returns 中 returnCode 相符的售后单的 items）
 */
public class OrderReturnQueryReturnItemVOListRequest extends SoaSdkRequest<OrderReturnQueryReturnItemVOListRequest, List<OrderReturnQueryReturnItemVOListResponse>> {

    /** 售后单号 */
    private String returnCode;

    @Override
    protected List<OrderReturnQueryReturnItemVOListResponse> answer(SoaDataFile data) {
        List<OrderReturnQueryReturnItemVOListResponse> list = new ArrayList<>();
        for (JSONObject ret : data.select("returns", "returnCode", returnCode)) {
            JSONArray items = ret.getJSONArray("items");
            for (int i = 0; items != null && i < items.size(); i++) {
                list.add(SoaDataFile.to(items.getJSONObject(i), OrderReturnQueryReturnItemVOListResponse.class));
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
}
