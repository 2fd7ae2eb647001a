package unnamed

/** The play status component of a window, under the name the door station's full-screen page gives it. */
typealias LiveStatusComponent = MainStatusComponent
