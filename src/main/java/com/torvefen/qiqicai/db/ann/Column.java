package com.torvefen.qiqicai.db.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 视为数据库字段
 * 
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

  /**
   * 字段名称，默认为字段(域)的名称
   */
  String name() default "";

  /**
   * 是否为主键字段，默认为非主键字段
   */
  boolean pk() default false;

  /**
   * 是否为主键自增的主键，默认为主键自增
   */
  boolean auto() default true;

}
