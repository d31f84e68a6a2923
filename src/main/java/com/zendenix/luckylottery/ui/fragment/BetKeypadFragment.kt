/*
 * Drives an on-screen numeric keypad that edits a bet amount shown in betText. After the activity
 * is created, the placeholder text is chosen by UserManager.language, the keypad buttons are
 * resized to the screen width, and click listeners are attached. Each listener reads the current
 * text back from betText, derives a new currentInput and calls updateDisplay, which shows the
 * placeholder whenever the input is empty. betText must be assigned before any key is pressed,
 * since it is lateinit and every listener reads it.
 */
package com.zendenix.luckylottery.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.UserManager
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.DensityUtil

class BetKeypadFragment : Fragment() {
    // The fragment's root view, which the support library gives through getView.
    private fun requireView(): View = view!!

    /**
     * Both source and target of the keypad: listeners take their starting value from its text
     * rather than from currentInput, so text set on it elsewhere is edited as if typed.
     */
    lateinit var betText: TextView

    /**
     * Placeholder shown when nothing is entered; listeners compare the displayed text with it to
     * tell an empty entry from a typed one.
     */
    private lateinit var inputTip: String
    /**
     * 当前输入内容
     */
    var currentInput = ""
    /**
     * 上次输入字符
     */
    private var lastInput = ""
    /**
     * 设计时候的原始尺寸
     */
    private var designWidth = 320
    /**
     * 缩放比例
     */
    private var scale = 1.0

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 绑定监听器
     */
    private fun bindButtonListeners() {
        requireView().findViewById<Button>(R.id.btn_1).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_2).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_3).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_4).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_5).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_6).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_7).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_8).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_9).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_0).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_dot).setOnClickListener(digitListener)
        requireView().findViewById<Button>(R.id.btn_backspace).setOnClickListener(backspaceListener)
        requireView().findViewById<Button>(R.id.btn_clear).setOnClickListener(clearListener)
    }

    /**
     * 数据点击事件
     */
    private val digitListener = View.OnClickListener {
        // The button label is the character appended, so the labels of the digit keys and btn_dot
        // are the input itself.
        val input = (it as Button).text.toString()
        currentInput = betText.text.toString()
        val log = currentInput
        // With the placeholder showing, the key replaces it, except 0, which keeps the placeholder
        // (log), so an amount cannot start with 0.
        currentInput = if (currentInput == inputTip){
            //未输入的情况下，0不做输入
            if (input == "0"){
                log
            }else{
                input
            }
        }else{
            currentInput + input
        }
        // When lastInput is empty and the key is not a dot, only lastInput is recorded and the new
        // text is kept without the length and pattern checks below.
        if (lastInput.isEmpty() && input != ".") {
            lastInput = input
        } else if (lastInput == "."&&input == ".") {
            currentInput = log
        } else if (currentInput.length > 8) {
            currentInput = log
        } else {
            lastInput = input
            // matches needs the whole string to fit, so only digit strings with a nonzero first
            // digit pass; "50" is kept, while "50." reverts to "50".
            if (!currentInput.matches("^[1-9]+[0-9]*".toRegex())) {
                currentInput = log
            }
        }
        updateDisplay()
    }

    /**
     * 数据删除按钮
     */
    private val backspaceListener = View.OnClickListener {
        currentInput = betText.text.toString()
        // Placeholder or empty text is left as is; removing the only remaining character yields an
        // empty input, which updateDisplay turns back into the placeholder.
        if (currentInput.isNotEmpty()&&currentInput!=inputTip) {
            if (currentInput.length > 1) {
                currentInput = currentInput.substring(0, currentInput.length - 1)
            } else {
                currentInput = ""
            }
        }
        updateDisplay()
    }

    private val clearListener = View.OnClickListener{
        // Emptying currentInput makes updateDisplay show the placeholder again.
        currentInput=""
        updateDisplay()
    }

    private fun updateDisplay() {
        val showText = if (currentInput.isEmpty()) inputTip else currentInput
        betText.text = showText
    }

    private fun scaleButtons() {
        // Ratio of the screen width from DensityUtil to the 320-unit design width; a 480-wide
        // screen gives a scale of 1.5.
        scale = DensityUtil.getScreenWidth(context) / designWidth.toDouble()
        val buttonList = arrayOf<Button>(
            requireView().findViewById(R.id.btn_0),
            requireView().findViewById(R.id.btn_1),
            requireView().findViewById(R.id.btn_2),
            requireView().findViewById(R.id.btn_3),
            requireView().findViewById(R.id.btn_4),
            requireView().findViewById(R.id.btn_5),
            requireView().findViewById(R.id.btn_6),
            requireView().findViewById(R.id.btn_7),
            requireView().findViewById(R.id.btn_8),
            requireView().findViewById(R.id.btn_9),
            requireView().findViewById(R.id.btn_dot),
            requireView().findViewById(R.id.btn_backspace),
            requireView().findViewById(R.id.btn_clear)
        )
        for (btn in buttonList) {
            // Each size is multiplied by scale once; at scale 2.0, a 50 px button becomes 100 px.
            btn.width = (btn.width * scale).toInt()
            btn.height = (btn.height * scale).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // inputTip is set before the listeners are bound, so the lateinit property exists before
        // any listener reads it; the "en" language gets a different string resource from all
        // others.
        inputTip = if (UserManager.language.equals("en")){
            LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount)
        }else{
            LocaleStrings.getLocalizedString(R.string.common_enter_amount)
        }
        // Called here rather than in onCreate because requireView relies on view, which is
        // non-null only after onCreateView has returned.
        scaleButtons()
        bindButtonListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bet_key_broad, container, false)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
