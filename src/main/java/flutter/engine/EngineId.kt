package flutter.engine

// 引擎ID
enum class EngineId(val id: String) {

    // 主引擎
    MAIN("main"),

    // 子引擎
    SUB("sub");
}
