// Stand-in for FlowLayoutManager's Alignment (com.xiaofeng.flowlayoutmanager), which no registry
// here serves. Called members only.
package com.xiaofeng.flowlayoutmanager

enum class Alignment { LEFT }
