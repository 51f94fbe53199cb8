// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_rider_main.
package kotlinx.android.synthetic.main.activity_rider_main

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.brilerio.myutils.view.MultiStateView
import com.veltatec.jxfuser.R
import com.veltatec.jxfuser.view.RatingStarView

/**
 * Each access calls findViewById again, whereas Kotlin Android Extensions' generated accessors
 * cache the looked-up views per activity.
 */
val Activity.state_view: MultiStateView get() = findViewById<MultiStateView>(R.id.state_view)
val Activity.tv_rider_delivery_time: TextView get() = findViewById<TextView>(R.id.tv_rider_delivery_time)
val Activity.tv_rider_on_time: TextView get() = findViewById<TextView>(R.id.tv_rider_on_time)
val Activity.tv_rider_total_order: TextView get() = findViewById<TextView>(R.id.tv_rider_total_order)
val Activity.tv_rider_total_mileage: TextView get() = findViewById<TextView>(R.id.tv_rider_total_mileage)
val Activity.tv_rider_main_name: TextView get() = findViewById<TextView>(R.id.tv_rider_main_name)
val Activity.rsv_rider_main_score: RatingStarView get() = findViewById<RatingStarView>(R.id.rsv_rider_main_score)
val Activity.tv_rider_main_score: TextView get() = findViewById<TextView>(R.id.tv_rider_main_score)
val Activity.iv_rider_main_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_rider_main_avatar)
val Activity.ib_rider_back: ImageButton get() = findViewById<ImageButton>(R.id.ib_rider_back)
val Activity.tv_rider_phone: TextView get() = findViewById<TextView>(R.id.tv_rider_phone)
