/* Stand-in for the framework's entity contract (not served). */
package com.calvatro.project.base;

import org.springframework.beans.BeanUtils;

/**
 * 实体、DTO、VO 的公共接口
 */
public interface IEntity {

    /**
     * 转换为目标类型；本身已是该类型时返回同一实例，否则按同名属性复制
     */
    @SuppressWarnings("unchecked")
    default <T> T convertTo(Class<T> clazz) {
        if (clazz.isInstance(this)) {
            return (T) this;
        }
        T target = BeanUtils.instantiateClass(clazz);
        BeanUtils.copyProperties(this, target);
        return target;
    }
}
