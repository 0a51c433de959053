package app.validation3;

import java.lang.annotation.Annotation;

/**
 * 校验器接口
 */
public interface Validator<T extends Annotation, V> {
    /**
     * 通过注解对校验器进行初始化
     *
     * @param config 注解获取到的配置
     */
    void initialize(T config);

    /**
     * 对对象进行校验
     *
     * @param object 待校验的对象
     * @return true：校验通过；false：校验失败
     */
    boolean isValid(V object);

    /**
     * 获取校验失败后的提示信息
     *
     * @return 校验失败提示信息
     */
    String getMessage();
}
