package com.zaldario.zhcf.core.bean.my

/**
 * Body of the nickname change: the user's id and the new nickname.
 */
class UpdateInfoRequest(var userId: String, var userNickName: String)
