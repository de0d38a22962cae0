/* Stand-in for the mongor MongoDB helper library (not served): query rule kinds. */
package mongor;

/**
 * 匹配方式
 */
public enum RuleType {
    /** 相等 */
    COLLISION,
    /** 查询值 <= 文档值 */
    LESS_OR_EQUALS,
    /** 查询值 >= 文档值 */
    GREATER_OR_EQUALS
}
