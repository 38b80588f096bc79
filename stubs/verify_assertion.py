# Stand-in for the sign-in service's verifyAssertion: answers the posted JSON, its postBody parsed.
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        body.update(parse_qsl(body.pop("postBody")))
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())


HTTPServer(("localhost", int(sys.argv[1])), Handler).serve_forever()
