package app.editor.coroutines
