package com.zaldario.zhcf.ui.fragment.home.mealReservation

/**
 * Code that stores or reads a value under this key must use this constant.
 */
const val ARG_STR = "text"
