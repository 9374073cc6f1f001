/*
 * Reads the first type argument of the generic superclass of an object's class, for example User
 * from an anonymous subclass of Base<User>.
 */
package app.net.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    /**
     * 反射类的泛型T的数据类型 A class with Java Generic Type
     */
    public static <T> Type getTypeArgument(T t) {
        // Throws ClassCastException when the superclass is not parameterized, so t must come from
        // a subclass that names its type arguments.
        Type superClass = t.getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) superClass).getActualTypeArguments();
        Type genericType = actualTypeArguments[0];
        // With two or more arguments, the first must itself be parameterized and its own first
        // argument is returned: Base<List<User>, X> gives User, while Base<User, X> throws
        // IllegalStateException.
        if (actualTypeArguments.length > 1) {
            if (genericType instanceof ParameterizedType) {
                genericType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            } else {
                throw new java.lang.IllegalStateException("没有填写泛型参数");
            }
        }

        return genericType;
    }

}
