package unnamed

/** 数据模型 */
open class Model
