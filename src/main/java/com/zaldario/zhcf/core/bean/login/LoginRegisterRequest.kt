package com.zaldario.zhcf.core.bean.login

/**
 * Body of the phone binding: the logged-in user's id, name, department, phone and the SMS code.
 */
class LoginRegisterRequest(
    var userId: String,
    var userName: String,
    var userDeptName: String,
    var userPhone: String,
    var code: String
)
