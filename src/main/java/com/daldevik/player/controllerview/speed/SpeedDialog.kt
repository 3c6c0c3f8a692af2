/*
 * Shows a side dialog for choosing playback speed from rows laid out in
 * R.layout.yx_player_piece_speed_dialog. refreshSpeedItems reads each row's label, marks the row
 * matching currentSpeed and shows its icon. A click on an unselected row stores the new speed and
 * reports a statistic event for non-default speeds. It then passes the speed to the
 * PlayerActionListener with action 31 and dismisses. The fragment is registered on the default
 * EventBus from onCreate until onDestroy, so a PlayDialogEvent closes it.
 */
package com.daldevik.player.controllerview.speed

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovex.event.PlayDialogEvent
import com.mirovex.statistic.StatisticReporter
import com.pelteno.dialog.base.BaseDialogFragment
import com.daldevik.player.controllerview.PlayerActionListener
import com.yixia.ytb.playermodule.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import video.yixia.tv.lab.system.DensityUtil
import java.util.HashMap

class SpeedDialog : BaseDialogFragment(), View.OnClickListener {

    private var cooperation: PlayerActionListener? = null

    /**
     * Call setCurrentSpeed before the view is built so that initView highlights the matching row;
     * a click overwrites this value.
     */
    private var currentSpeed: Float = 1.0f

    init {
        setStyle(1, R.style.BB_PlayerSetting_Dialog_Theme)
        currentSpeed = 1.0f
    }

    /**
     * Each RelativeLayout row must hold its label TextView first, with text such as "1.25x" whose
     * "x" is stripped before parsing, and its selection icon second. Other child types are
     * skipped. Click listeners are bound here, so this must run before rows respond to taps.
     */
    private fun refreshSpeedItems(speedViewGroup: View?) {
        val speedLayout = speedViewGroup as? ViewGroup
        speedLayout?.let {
            val childCount = it.childCount
            for (i in 0 .. childCount) {
                val childAt = it.getChildAt(i)
                val child = childAt as? RelativeLayout
                child?.let {
                    val speedTextView = it.getChildAt(0) as TextView
                    val childSpeed = speedTextView.text.toString().replace("x", "", false).toFloat()
                    // speeds are compared at two-decimal precision
                    val isSelected = (childSpeed * 100).toInt() == (currentSpeed * 100).toInt()
                    child.isSelected = isSelected
                    childAt.setOnClickListener(this@SpeedDialog)
                    val speedIcon = it.getChildAt(1)
                    speedIcon.visibility = if(isSelected) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EventBus.getDefault().register(this)

    }

    override fun initView(view: View) {

        refreshSpeedItems(view)

    }

    override fun getAnimationStyle(): Int {
        return R.style.dialog_right_enter_exit_anim
    }

    override fun getLayoutView() = null

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun getDialogWidth(): Int {
       return  DensityUtil.dip2px(context, 172f)
    }

    override fun getGravity(): Int {
       return 5
    }

    override fun getLayoutId(): Int {
        return  R.layout.yx_player_piece_speed_dialog
    }

    override fun onClick(v: View) {
        val speedItem = v as? RelativeLayout
        // A tap on the already-selected row does nothing: there is no report, no callback and no
        // dismissal.
        if(speedItem != null && !speedItem.isSelected) {
            val speedTextView = speedItem.getChildAt(0) as TextView
            val childSpeed = speedTextView.text.toString().replace("x", "", false).toFloat()
            currentSpeed = childSpeed

            // A speed outside the five listed values still sends the event, but with an empty map.
            if (currentSpeed != 1.0f) {
                val hash = HashMap<String, String>();

                if (currentSpeed == 0.5f) {
                    hash["clickInfo"] = "101"
                } else if (currentSpeed == 0.75f) {
                    hash["clickInfo"] = "102"
                } else if (currentSpeed == 1.25f) {
                    hash["clickInfo"] = "103"
                } else if (currentSpeed == 1.5f) {
                    hash["clickInfo"] = "104"
                } else if (currentSpeed == 2.0f) {
                    hash["clickInfo"] = "105"
                }
                StatisticReporter.reportEvent("event_sp_client_click", hash);
            }
            // This re-marks the rows using the new currentSpeed; for example, 1.5 gives 150 and
            // highlights the "1.5x" row.
            refreshSpeedItems(view)
            cooperation?.onAction(31, childSpeed)
            dismissAllowingStateLoss()
        }
    }

    /**
     * This runs on every dismissal, including one after a click, so the listener receives action
     * 31 followed by action 48.
     */
    override fun onDismiss(dialog: DialogInterface) {
       cooperation?.onAction(48, null)
        super.onDismiss(dialog)
    }

    fun getCooperation(): PlayerActionListener? {
        return cooperation
    }

    fun setCooperation(cooperation: PlayerActionListener?) {
        this.cooperation = cooperation
    }

    fun getCurrentSpeed(): Float {
        return currentSpeed
    }

    fun setCurrentSpeed(currentSpeed: Float) {
        this.currentSpeed = currentSpeed
    }

    /**
     * Any PlayDialogEvent on the default bus closes this dialog while it is registered.
     */
    @Subscribe
    fun onPlayDialogEvent(playDialogEvent: PlayDialogEvent) {
        super.dismiss()
    }

    /**
     * The listener is released and unregistered here, pairing with the registration done in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        cooperation = null
        EventBus.getDefault().unregister(this)
    }
}
