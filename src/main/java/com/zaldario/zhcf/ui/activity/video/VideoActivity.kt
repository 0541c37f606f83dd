/*
 * Plays one video in a Jzvd player, taking the address and a time label from the "url" and "time"
 * extras. initData sets up the player and starts playback at once, and onDestroy releases every
 * Jzvd video.
 */
package com.zaldario.zhcf.ui.activity.video

import cn.jzvd.Jzvd
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.presenter.login.LoginPresenter
import kotlinx.android.synthetic.main.activity_video.*

/**
 *    desc   :  视频播放
 */
class VideoActivity : BaseActivity<LoginPresenter>() {

    override fun initInject() {


    }



    override fun initView() {
        title.text = resources.getString(R.string.text_bright_title)

    }

    override fun initData() {
        video_player.setUp(
            intent.getStringExtra("url")
            ,"")

        tv_activity_video_time.text=intent.getStringExtra("time")

        video_player.startVideo()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this release, playback started in initData could continue after the screen is
        // gone.
        Jzvd.releaseAllVideos()
    }




}
