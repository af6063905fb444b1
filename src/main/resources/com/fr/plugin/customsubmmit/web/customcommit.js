// Page side of the plug-in: posts the commit actions and asks for downloads (op=customcommit).
(function () {
    var FR = window.FR = window.FR || {};

    function servletURL() {
        return FR.servletURL || "ReportServer";
    }

    function sessionID() {
        var match = /[?&]sessionID=([^&]*)/.exec(window.location.search);
        return FR.sessionID || (match ? decodeURIComponent(match[1]) : "");
    }

    function post(data, done) {
        var xhr = new XMLHttpRequest(), body = [];
        data.op = "customcommit";
        data.sessionID = sessionID();
        for (var key in data) {
            if (data.hasOwnProperty(key)) {
                body.push(encodeURIComponent(key) + "=" + encodeURIComponent(data[key]));
            }
        }
        xhr.open("POST", servletURL(), true);
        xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        xhr.onload = function () {
            if (xhr.responseText) {
                done(JSON.parse(xhr.responseText));
            }
        };
        xhr.send(body.join("&"));
    }

    FR.CusForm = function () {
    };

    FR.CusForm.prototype.serverCommit = function (options) {
        post({xmlconf: options.xmlconf, cmd: options.cmd}, function (answer) {
            var info = answer[0].fr_submitinfo;
            alert(info.success ? "Submitted successfully." : "Submit failed: " + info.failinfo);
        });
    };

    FR.CusForm.prototype.ftpCommit = FR.CusForm.prototype.serverCommit;

    FR.doHyperlinkByDownload = function (options) {
        post({cmd: "checkfile", fid: options.fid}, function (answer) {
            if (!answer.fid) {
                alert("The file does not exist.");
                return;
            }
            window.open(servletURL() + "?op=customcommit&cmd=downloadfile&sessionID=" + encodeURIComponent(sessionID())
                + "&fid=" + answer.fid + "&encode=" + encodeURIComponent(options.encode));
        });
    };
})();
