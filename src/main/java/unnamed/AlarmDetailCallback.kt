package unnamed

/** The alarm detail view as its presenter holds it. */
interface AlarmDetailCallback
