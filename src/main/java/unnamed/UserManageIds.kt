package unnamed

typealias UserManageIds = R.id
