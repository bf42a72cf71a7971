package com.valmetia.imemodule.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * 键盘设置页
 */
class SettingsActivity : AppCompatActivity()
