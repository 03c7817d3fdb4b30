/*
 * Shows four picture cards and an extra "other" text option in a vertical layout, and the user
 * toggles each one on and off independently. Every click flips the tapped view's selected state,
 * then updateCardState reports it through onSelectedId and, in mode 1, recolors that card's label.
 * Callers read the current picks back with getSelectedCardIdList and clear them with
 * resetSelection. Both of those look the views up by id, so they work only after the init block
 * has inflated the layout.
 */
package com.dordetro.health2.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.base.ui.view.RatioLayout
import com.dordetro.health2.R
import com.dordetro.health2.been.DreamCardInfo
import app.ui2.setDebouncedClickListener

class DreamCardsChoice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, -1) {
    /**
     * 显示模式：为1时卡片文字用黑白色，否则用灰色.
     */
    var mode = 1
    /**
     * 四张卡片的布局.
     */
    private lateinit var cardLayouts: Array<RatioLayout>

    /**
     * Called with 1 to 4 for a card, or 5 for the other option, when that option becomes selected.
     * It is called with -1 whenever any option is deselected, so the listener cannot tell which
     * one was turned off.
     */
    var onSelectedId: ((id: Int) -> Unit)? = null
    var cardInfos: Array<DreamCardInfo>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dream_cards, this, true)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = LayoutParams(-1, -2)
        orientation = VERTICAL

        // 点击切换卡片的选中状态.
        findViewById<RatioLayout>(R.id.rl_card1)!!.setDebouncedClickListener {
            val card = findViewById<RatioLayout>(R.id.rl_card1)
            // Flip first, because updateCardState reads the new state to choose between the index
            // and -1.
            card.isSelected = !card.isSelected
            updateCardState(card, 1, findViewById(R.id.tv_card1))
        }
        findViewById<RatioLayout>(R.id.rl_card2)!!.setDebouncedClickListener {
            val card = findViewById<RatioLayout>(R.id.rl_card2)
            card.isSelected = !card.isSelected
            updateCardState(card, 2, findViewById(R.id.tv_card2))
        }
        findViewById<RatioLayout>(R.id.rl_card3)!!.setDebouncedClickListener {
            val card = findViewById<RatioLayout>(R.id.rl_card3)
            card.isSelected = !card.isSelected
            updateCardState(card, 3, findViewById(R.id.tv_card3))
        }
        findViewById<RatioLayout>(R.id.rl_card4)!!.setDebouncedClickListener {
            val card = findViewById<RatioLayout>(R.id.rl_card4)
            card.isSelected = !card.isSelected
            updateCardState(card, 4, findViewById(R.id.tv_card4))
        }
        findViewById<TextView>(R.id.tv_other_card)!!.setDebouncedClickListener {
            val tvOtherCard = findViewById<TextView>(R.id.tv_other_card)
            tvOtherCard.isSelected = !tvOtherCard.isSelected
            // No label is passed, so only the callback fires and no text color changes.
            updateCardState(tvOtherCard, 5, null)
        }

        // Filled at the end of init, before any click or caller can reach resetSelection, which
        // depends on it.
        cardLayouts = arrayOf(
            findViewById(R.id.rl_card1),
            findViewById(R.id.rl_card2),
            findViewById(R.id.rl_card3),
            findViewById(R.id.rl_card4)
        )
    }

    private fun updateCardState(cardView:View, index:Int, tvCard:TextView?){
        if (cardView.isSelected){
            onSelectedId?.invoke(index)
            if (mode == 1)
                tvCard?.setTextColor(Color.WHITE)
        }else{
            onSelectedId?.invoke(-1)
            if (mode == 1)
                tvCard?.setTextColor(Color.BLACK)
        }
    }

    /**
     * 重置选择．
     */
    fun resetSelection() {
        // Clears the state without calling onSelectedId, so a listener is not told about the
        // reset.
        cardLayouts.forEach { card -> card.isSelected = false }
        val tvOtherCardView= findViewById<TextView>(R.id.tv_other_card)
        tvOtherCardView.isSelected = false
        // Mode 1 restores black labels. Any other mode sets the gray title color, which
        // updateCardState never changes afterward.
        if (mode == 1){
            findViewById<TextView>(R.id.tv_card1).setTextColor(Color.BLACK)
            findViewById<TextView>(R.id.tv_card2).setTextColor(Color.BLACK)
            findViewById<TextView>(R.id.tv_card3).setTextColor(Color.BLACK)
            findViewById<TextView>(R.id.tv_card4).setTextColor(Color.BLACK)
        }
        else{
            findViewById<TextView>(R.id.tv_card1).setTextColor(ContextCompat.getColor(context, R.color.title_gray))
            findViewById<TextView>(R.id.tv_card2).setTextColor(ContextCompat.getColor(context, R.color.title_gray))
            findViewById<TextView>(R.id.tv_card3).setTextColor(ContextCompat.getColor(context, R.color.title_gray))
            findViewById<TextView>(R.id.tv_card4).setTextColor(ContextCompat.getColor(context, R.color.title_gray))
        }

    }

    /**
     * Checks options in order 1 to 5, so the ids come out ascending. For example, card 2 and the
     * other option selected give [2, 5], and no selection gives null rather than an empty list.
     */
    fun getSelectedCardIdList(): ArrayList<Int>? {
        val selectedCard = ArrayList<Int>()
        if (findViewById<RatioLayout>(R.id.rl_card1).isSelected) {
            selectedCard.add(1)
        }
        if (findViewById<RatioLayout>(R.id.rl_card2).isSelected) {
            selectedCard.add(2)
        }
        if (findViewById<RatioLayout>(R.id.rl_card3).isSelected) {
            selectedCard.add(3)
        }
        if (findViewById<RatioLayout>(R.id.rl_card4).isSelected) {
            selectedCard.add(4)
        }
        if (findViewById<TextView>(R.id.tv_other_card).isSelected){
            selectedCard.add(5)
        }
        return if (selectedCard.isEmpty()) null else selectedCard
    }
}
