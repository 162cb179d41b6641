#!/usr/bin/env python3
"""Stand-in for the payment gateway that NldPaySDK posts to, for trying the SDK on this machine.

It is not the real gateway: it keeps its transactions in memory, settles every payment at once
(or after --pending queries) and moves no money. It checks each request's signValue with the
SDK's rule and signs each answer the same way.

    python3 stubs/gateway.py --port 8089 --key SIGNKEY [--pending N]
"""
import argparse
import hashlib
import itertools
import json
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import quote_plus, unquote_plus

PREFIX = "/adpweb/ehpspos3/"
BASE = ["message", "result", "tradeNo", "sysTime", "mercId", "returnCode"]
TAIL = ["amount", "total_amount", "subject", "selOrderNo", "goodsTag", "attach"]
# the fields of each result class in model.inside, by endpoint
FIELDS = {
    "sdkBarcodePay.json": BASE + ["logNo", "orderNo"] + TAIL,
    "sdkBarcodePosPay.json": BASE + ["payCode", "logNo", "orderNo"] + TAIL,
    "sdkRefundBarcodePay.json": BASE + ["logNo", "txnAmt"] + TAIL,
    "sdkQryBarcodePay.json": BASE + ["logNo", "payChannel", "orderNo"] + TAIL,
    "RevokeBarcodepay.json": BASE + ["logNo", "payChannel"] + TAIL,
}


def sign(fields, key):
    """Every string field but signValue, ordered by name ignoring case, non-empty values
    URL-decoded and joined, the key appended, spaces dropped: MD5 in lower-case hex."""
    names = sorted((n for n, v in fields.items() if n != "signValue" and isinstance(v, str)), key=str.lower)
    text = "".join(unquote_plus(fields[n]) for n in names if fields[n])
    return hashlib.md5((text + key).replace(" ", "").encode("utf-8")).hexdigest()


class Gateway:
    def __init__(self, key, pending):
        self.key = key
        self.pending = pending
        self.transactions = {}  # tradeNo -> record
        self.numbers = itertools.count(1)

    def find(self, number):
        for record in self.transactions.values():
            if number and number in (record.get("orderNo"), record.get("tradeNo")):
                return record
        return None

    def pay(self, request, endpoint):
        n = next(self.numbers)
        record = {name: request.get(name, "") for name in ("tradeNo", "amount", "total_amount", "payChannel",
                                                           "subject", "selOrderNo", "attach")}
        record.update(goodsTag=request.get("goods_tag", ""), orderNo="NLD%08d" % n, logNo="LOG%08d" % n,
                      pending=self.pending, result="A" if self.pending else "S")
        if endpoint == "sdkBarcodePosPay.json":
            record["payCode"] = quote_plus("https://qr.local/pay?orderNo=" + record["orderNo"])
        self.transactions[record["tradeNo"]] = record
        return dict(record, message="交易成功" if record["result"] == "S" else "等待用户付款")

    def follow_up(self, request, number, message):
        """A refund or revoke of the payment that number names, recorded under its own tradeNo."""
        payment = self.find(number)
        if payment is None:
            return {"result": "F", "message": "原交易不存在"}
        record = dict(payment, tradeNo=request["tradeNo"], txnAmt=request.get("txnAmt") or payment["amount"],
                      logNo="LOG%08d" % next(self.numbers), result="S", pending=0)
        self.transactions[record["tradeNo"]] = record
        return dict(record, message=message)

    def query(self, request):
        record = self.find(request.get("qryNo"))
        if record is None:
            return {"result": "F", "message": "交易不存在"}
        if record["pending"] > 0:
            record["pending"] -= 1
            return dict(record, result="A", message="等待用户付款")
        record["result"] = "S"
        return dict(record, message="交易成功")

    def handle(self, endpoint, request):
        if request.get("signValue") != sign(request, self.key):
            answer = {"result": "", "message": "请求签名错误"}
        elif endpoint == "sdkRefundBarcodePay.json":
            answer = self.follow_up(request, request.get("orderNo"), "退款成功")
        elif endpoint == "RevokeBarcodepay.json":
            answer = self.follow_up(request, request.get("qryNo"), "撤销成功")
        elif endpoint == "sdkQryBarcodePay.json":
            answer = self.query(request)
        else:
            answer = self.pay(request, endpoint)
        if answer["result"]:
            answer["returnCode"] = "000000"
        answer.update(tradeNo=request.get("tradeNo", ""), mercId=request.get("mercId", ""),
                      sysTime=time.strftime("%Y%m%d%H%M%S"), message=quote_plus(answer["message"]))
        answer = {name: answer[name] for name in FIELDS[endpoint] if name in answer}
        answer["signValue"] = sign(answer, self.key)
        return answer


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8089)
    parser.add_argument("--key", required=True)
    parser.add_argument("--pending", type=int, default=0, help="queries that answer A before a payment settles")
    args = parser.parse_args()
    gateway = Gateway(args.key, args.pending)

    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            endpoint = self.path[len(PREFIX):]
            if not self.path.startswith(PREFIX) or endpoint not in FIELDS:
                self.send_error(404)
                return
            try:
                request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            except ValueError:
                self.send_error(400)
                return
            body = json.dumps(gateway.handle(endpoint, request), ensure_ascii=False).encode("utf-8")
            self.send_response(200)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)

    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    print("gateway stand-in on http://localhost:%d%s" % (args.port, PREFIX), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
