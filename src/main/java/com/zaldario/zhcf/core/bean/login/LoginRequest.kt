package com.zaldario.zhcf.core.bean.login

/**
 * Body of login: the phone may be empty, the card and password identify the user.
 */
class LoginRequest(var phone: String, var card: String, var pwd: String)
