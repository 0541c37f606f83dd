package com.zaldario.zhcf.core.bean.login

/**
 * Body of the password change: the user's id and the new password.
 */
class UpdatePwdRequest(var userId: String, var pwd: String)
