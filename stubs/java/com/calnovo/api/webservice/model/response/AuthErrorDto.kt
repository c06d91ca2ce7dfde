// Stand-in for the back end's error answer to a sign-in or sign-up: its code and message.
package com.calnovo.api.webservice.model.response

class AuthErrorDto(val code: String, message: String) : Exception(message)
