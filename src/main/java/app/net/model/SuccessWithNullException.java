/*
 * ApiException with code 65540, thrown by ResponseConverter when the data node is absent or null.
 */
package app.net.model;

/**
 * 请求成功，返回Data节点为空
 */
public class SuccessWithNullException extends ApiException {
    public SuccessWithNullException() {
        super(65540, "返回成功, 但是data节点为 null, 依然按成功处理, 请忽略这条异常信息");
    }
}
