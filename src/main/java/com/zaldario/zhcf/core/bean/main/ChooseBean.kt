package com.zaldario.zhcf.core.bean.main

/**
 * An option with its chosen state (questionnaire image choices, home page indicator dots).
 */
class ChooseBean(var name: String, var isChoose: Boolean)
