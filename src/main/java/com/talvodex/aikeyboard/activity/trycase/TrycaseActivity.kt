/*
 * Runs a scripted chat demo in which messages holds the conversation and is handed to ChatAdapter,
 * so every change to it must be followed by a notify call on the adapter. Sending appends the
 * typed text and, when showAIFeature is set, two fixed replies taken from string resources. The
 * back icon leaves the screen and the guide link opens GuideBookActivity on top of it.
 */
package com.talvodex.aikeyboard.activity.trycase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.guidebook.GuideBookActivity
import com.talvodex.aikeyboard.models.Message
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.showAIFeature
import unnamed.ChatAdapter
import unnamed.StatusBarHelper

class TrycaseActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var chatAdapter: ChatAdapter
    /**
     * The same list instance backs ChatAdapter; entries are only ever appended here, never
     * removed.
     */
    private val messages = mutableListOf<Message>()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TrycaseActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)

        // 添加初始消息
        messages.add(
            Message(
                getString(R.string.guide_sentence),
                false
            )
        )

        setContentView(R.layout.activity_trycase)

        recyclerView = findViewById(R.id.recyclerView)
        // The seed message is added before the adapter exists, so it needs no notify call.
        chatAdapter = ChatAdapter(messages)
        recyclerView.adapter = chatAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        val replyOne = getString(R.string.ai_try_reply_one)
        val replyTwo = getString(R.string.reply_content)

        findViewById<TextView>(R.id.buttonSend).setOnClickListener {
            val messageText = findViewById<EditText>(R.id.editTextMessage).text.toString()
            // Empty input is ignored, but whitespace-only text is not empty and is sent.
            if (messageText.isNotEmpty()) {
                // Index of the first new row. With only the seed message it is 1, and 3 rows are
                // inserted at 1 when the AI flag is on, or 1 row when it is off. The list then
                // scrolls to the last row.
                val firstNew = messages.size
                messages.add(Message(messageText, true))

                // The flag is read on each send, so a change applies without reopening the screen.
                if (BaseSharedPreference.showAIFeature) {
                    messages.add(Message(replyOne, false))
                    messages.add(Message(replyTwo, false))
                }

                chatAdapter.notifyItemRangeInserted(firstNew, messages.size - firstNew)
                recyclerView.scrollToPosition(messages.size - 1)
                // The input box is cleared only after a non-empty send.
                findViewById<EditText>(R.id.editTextMessage).text.clear()
            }
        }

        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        // 打开教程
        findViewById<TextView>(R.id.tv_guide).setOnClickListener {
            val intent = Intent(this, GuideBookActivity::class.java)
            startActivity(intent)
        }
    }
}
