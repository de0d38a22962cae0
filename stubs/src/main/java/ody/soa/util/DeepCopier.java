/* Stand-in for the remote-service SDK's deep copier (not served): copies beans by property name through JSON. */
package ody.soa.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import org.springframework.beans.BeanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按属性名深拷贝（经 fastjson 转换，嵌套列表按目标的泛型类型新建元素）
 */
public final class DeepCopier {

    private DeepCopier() {
    }

    /**
     * 把列表中每个对象拷成 target 类型的新对象；src 为 null 时返回 null
     */
    public static <T> List<T> copy(List<?> src, Class<T> target) {
        if (src == null) {
            return null;
        }
        List<T> list = new ArrayList<>(src.size());
        for (Object o : src) {
            list.add(o == null ? null : toJson(o).toJavaObject(target));
        }
        return list;
    }

    /**
     * 把 src 的同名属性（深拷贝）写入已有对象 target；src 为 null 时不动 target
     */
    public static void copyProperties(Object src, Object target) {
        if (src == null) {
            return;
        }
        Object copy = toJson(src).toJavaObject(target.getClass());
        BeanUtils.copyProperties(copy, target);
    }

    private static JSONObject toJson(Object o) {
        return JSON.parseObject(JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect));
    }
}
