package unnamed

typealias AliasNameResIds = R.id
