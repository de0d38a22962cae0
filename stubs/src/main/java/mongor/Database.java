/* Stand-in for the mongor MongoDB helper library (not served): a typed collection. */
package mongor;

/**
 * 文档集合
 *
 * @param <T> 文档类型
 * @param <Q> 查询类型
 */
public interface Database<T, Q> {

    /**
     * 插入一条文档
     */
    void insert(T document);
}
