package com.zaldario.zhcf.ui.fragment.home

/**
 * Top-level argument key, usable without a fragment instance.
 */
const val ARG_STR = "text"
