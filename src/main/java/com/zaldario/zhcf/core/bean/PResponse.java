package com.zaldario.zhcf.core.bean;

/**
 * 描述：平用响应对象
 */
public class PResponse {
}
