package unnamed;

/**
 * 简单回调接口
 */
public interface SimpleCallback extends BaseView {
}
