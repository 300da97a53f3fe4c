/*
 * Twenty menu entries, each paired with a snake_case itemName string. Code can use that string
 * rather than the constant name when it needs text.
 */
package ru.zenrenix.www.view

enum class MenuItems(val itemName: String) {
    CarReservation("car_reservation"),
    CarReservationCalendar("car_reservation_calendar"),
    PhotoInspection("photo_inspection"),
    Attributes("attributes"),
    Rating("rating"),
    Distrib("distrib"),
    Filter("filter"),
    Navigation("navigation"),
    Priority("priority"),
    Call("call"),
    Balance("balance"),
    Shifts("shifts"),
    OnBoardComp("on_board_comp"),
    OrdersHist("orders_hist"),
    Settings("settings"),
    Instruction("instruction"),
    FeedBack("feedback"),
    About("about"),
    ReturnHome("return_home"),
    Exit("exit")
}
