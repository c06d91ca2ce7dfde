package app.common.di.scope

import javax.inject.Scope

/** Lives as long as the screen whose component holds it. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
