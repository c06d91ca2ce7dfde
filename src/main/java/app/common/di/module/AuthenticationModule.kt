package app.common.di.module

import app.authentication.signin.view.AuthenticationView
import app.authentication.signin.view.SignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationFormView
import com.gigya.android.sdk.Gigya
import dagger.Module
import dagger.Provides

/** The sign-in or sign-up form [view], for an app without Gigya. */
@Module
class AuthenticationModule(private val view: AuthenticationFormView) {
    @Provides fun provideSignInView() = view as SignInView
    @Provides fun provideAuthenticationView() = view as AuthenticationView
    @Provides fun provideGigya(): Gigya? = null
}

/** The sign-in or sign-up form [view], for an app that signs in through Gigya too. */
@Module
class GigyaAuthenticationModule(private val view: AuthenticationFormView) {
    @Provides fun provideSignInView() = view as SignInView
    @Provides fun provideAuthenticationView() = view as AuthenticationView
    @Provides fun provideGigya(): Gigya? = Gigya.getInstance()
}
