package state

/**
 * Editor screen events. ObserveDataCoroutine switches on the ordinal, so the order matters.
 */
enum class ScreenState {
    DetectObjectSuccess,
    UndoDone,
    RedoDone,
    ResetDone,
    Idle,
    DeleteObjectSuccess,
    SaveDone,
    PickupDone,
    APIError,
    InternetError
}
