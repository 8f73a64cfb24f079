(function(){if(window.sohu_smartdiskhdd){sohu_smartdiskhdd.htmlCallAndroidCode(document.title);}})()
