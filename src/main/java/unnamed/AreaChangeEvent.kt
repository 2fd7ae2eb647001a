package unnamed

/** Posted when the user has chosen another area. */
class AreaChangeEvent(val areaName: String?, val telephoneCode: String?)
