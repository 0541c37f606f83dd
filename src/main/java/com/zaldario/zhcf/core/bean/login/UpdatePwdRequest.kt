package com.zaldario.zhcf.core.bean.login

/**
 * Body of the password change: the user's id, the new password and the old one, which the server
 * checks.
 */
class UpdatePwdRequest(var userId: String, var pwd: String, var oldPwd: String)
