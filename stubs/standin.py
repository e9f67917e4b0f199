#!/usr/bin/env python3
"""Stand-in for the app's outside services, none of which can be had here; one server for all:
- config.example (HTTPS): the app config, /config/app_config.json, read anew on each request
  from DIR/app_config.json where a run has put one, else from data/app_config.json;
- forum-api.example (HTTP and HTTPS): the forum service (list, see, comment, praise), its posts
  kept in memory, seeded from data/forum.json;
- music-api.example (HTTP): the music search, /search?keywords=..., over data/music.json.
The JVM reaches it as its HTTP and HTTPS proxy: plain requests come with an absolute URI, and
HTTPS comes as CONNECT host:443, answered with 200 and then TLS with a self-signed certificate for
those names.

Usage: standin.py certs DIR   makes DIR/cert.pem, key.pem and trust.p12 (password "standin")
       standin.py serve DIR PORT   serves on 127.0.0.1:PORT with DIR's certificate
"""
import datetime
import json
import os
import ssl
import subprocess
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
NAMES = ["config.example", "forum-api.example", "music-api.example"]
lock = threading.Lock()


def load(name, folder=DATA):
    with open(os.path.join(folder, name), encoding="utf-8") as f:
        return json.load(f)


def php_json(value):
    """JSON as the forum service writes it: non-ASCII as \\uXXXX and slashes escaped."""
    return json.dumps(value, separators=(",", ":")).replace("/", "\\/")


def now():
    return datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")


class Forum:
    def __init__(self):
        self.posts = {str(p["id"]): p for p in load("forum.json")}

    def listed(self, post):
        shown = {k: (v if k == "praise" else str(v)) for k, v in post.items() if k != "comment"}
        # The comment list reaches the app JSON-encoded twice, as the service stores it.
        shown["comment"] = php_json(php_json(post["comment"]))
        return shown

    def call(self, path, q):
        if path.endswith("/getForum.php"):
            return {"code": "1", "result": [self.listed(p) for p in self.posts.values()]}
        post = self.posts.get(q.get("fid", ""))
        if post is None:
            return {"code": "0", "result": "帖子不存在"}
        if path.endswith("/seeForum.php"):
            post["see_number"] += 1
            return {"code": "1", "result": self.listed(post)}
        user = q.get("user", "")
        if not user or not q.get("token"):
            return {"code": "0", "result": "请先登录"}
        if path.endswith("/commentForum.php"):
            post["comment"].append({"user": user, "portrait": "None", "date": now(),
                                    "content": q.get("content", "")})
            post["comment_number"] += 1
            return {"code": "1", "result": "评论成功"}
        if path.endswith("/praiseForum.php"):
            if user in post["praise"]:
                return {"code": "0", "result": "已经赞过了"}
            post["praise"].append(user)
            post["praise_number"] += 1
            return {"code": "1", "result": "点赞成功"}
        return None


forum = Forum()


def music(q):
    word = q.get("keywords", "").lower()
    return {"code": "1", "result": [m for m in load("music.json")
                                    if word in m["title"].lower() or word in m["author"].lower()]}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    context = None
    folder = None

    def log_message(self, *args):
        pass

    def do_CONNECT(self):
        self.send_response(200)
        self.end_headers()
        self.connection = self.context.wrap_socket(self.connection, server_side=True)
        self.rfile = self.connection.makefile("rb")
        self.wfile = self.connection.makefile("wb")
        self.close_connection = False
        while not self.close_connection:
            self.handle_one_request()

    def do_GET(self):
        url = urlsplit(self.path)
        host = (url.hostname or self.headers.get("Host", "")).split(":")[0]
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        with lock:
            if host == "config.example" and url.path == "/config/app_config.json":
                own = os.path.exists(os.path.join(self.folder, "app_config.json"))
                body = load("app_config.json", self.folder if own else DATA)
            elif host == "forum-api.example" and url.path.endswith(".php"):
                body = forum.call(url.path, q)
            elif host == "music-api.example" and url.path == "/search":
                body = music(q)
            else:
                body = None
        if body is None:
            self.send_error(404)
            return
        data = php_json(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        self.wfile.flush()


def certs(folder):
    os.makedirs(folder, exist_ok=True)
    cert, key, store = (os.path.join(folder, n) for n in ("cert.pem", "key.pem", "trust.p12"))
    if os.path.exists(store):
        return
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30",
                    "-keyout", key, "-out", cert, "-subj", "/CN=" + NAMES[0], "-addext",
                    "subjectAltName=" + ",".join("DNS:" + n for n in NAMES)],
                   check=True, capture_output=True)
    subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "standin", "-file", cert,
                    "-keystore", store, "-storetype", "PKCS12", "-storepass", "standin"],
                   check=True, capture_output=True)


def serve(folder, port):
    certs(folder)
    Handler.folder = folder
    Handler.context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    Handler.context.load_cert_chain(os.path.join(folder, "cert.pem"), os.path.join(folder, "key.pem"))
    try:
        server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    except OSError as e:
        sys.exit("stand-in not started on port %d: %s" % (port, e))
    server.daemon_threads = True
    print("stand-in serving on 127.0.0.1:%d" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    if sys.argv[1] == "certs":
        certs(sys.argv[2])
    else:
        serve(sys.argv[2], int(sys.argv[3]))
