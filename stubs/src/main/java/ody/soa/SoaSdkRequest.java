/* Stand-in for the remote-service SDK's request base (not served): a request that knows its response type. */
package ody.soa;

import ody.soa.standin.SoaDataFile;
import org.springframework.beans.BeanUtils;

/**
 * 远程服务请求的基类：Q 为请求自身类型，R 为 {@link SoaSdk#invoke} 的返回类型
 *
 * @param <Q> 请求自身类型
 * @param <R> 应答类型
 */
public abstract class SoaSdkRequest<Q extends SoaSdkRequest<Q, R>, R> {

    /**
     * 把 src 的同名属性写入本请求，返回本请求
     */
    @SuppressWarnings("unchecked")
    public Q copyFrom(Object src) {
        if (src != null) {
            BeanUtils.copyProperties(src, this);
        }
        return (Q) this;
    }

    /**
     * 替身的作答：从数据文件选出与本请求的键相符的记录，或记下写操作
     *
     * @param data 数据文件与已记下的调用
     * @return 应答
     */
    protected abstract R answer(SoaDataFile data);
}
