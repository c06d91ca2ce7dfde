// Stand-in type for Firebase ML's natural-language entry point (not served); the reader takes it as optional.
package com.google.firebase.ml.naturallanguage

class FirebaseNaturalLanguage
