package app.net.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class rawType;
    private final Type[] typeArguments;

    /**
     * 构造
     */
    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments == null ? new Type[0] : typeArguments;
    }

    /**
     * 获取实际类型
     * <p>
     * Returns an array of {@code Type} objects representing the actual type
     * arguments to this type.
     *
     * @return an array of {@code Type} objects representing the actual type
     * arguments to this type
     */
    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    /**
     * 获得原生类型
     * <p>
     * Returns the {@code Type} object representing the class or interface
     * that declared this type.
     *
     * @return the {@code Type} object representing the class or interface
     * that declared this type
     */
    @Override
    public Type getRawType() {
        return rawType;
    }

    /**
     * Always {@code null}: the type is treated as a top-level type.
     */
    @Override
    public Type getOwnerType() {
        return null;
    }
}
