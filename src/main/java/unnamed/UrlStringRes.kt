package unnamed

typealias UrlStringRes = R.string
